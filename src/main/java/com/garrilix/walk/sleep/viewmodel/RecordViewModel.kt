/*
 * Monitors microphone loudness and records only the noisy stretches to cache files.
 * startNoiseWatch opens an 8000 Hz, 16-bit recorder and runs a coroutine on the IO dispatcher that
 * clears old recordings, then reads buffers while isRunning stays true. For each buffer it posts a
 * decibel level to noiseDb, opens a new PCM file when the level passes the threshold, and closes
 * that file after a quiet period. Once stopWatch clears the flag, the loop releases the recorder
 * and converts every PCM file into a WAV file. It then lists the WAV files in saveWavFilesPath and
 * posts false to recordingState.
 */
package com.garrilix.walk.sleep.viewmodel

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.walk.sleep.record.PcmToWavConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

class RecordViewModel : BaseViewModel() {

    companion object {
        /**
         * Because this line runs inside the companion object, the log tag is the companion
         * object's simple class name.
         */
        private val TAG = this::class.java.simpleName
        fun logError(msg: String?){
            Log.e(TAG,msg.toString())
        }
        private fun readBufferMinSize() = bufferMinSize

        /**
         * Computed once on first use, with the same rate, channel and encoding that
         * startNoiseWatch passes to AudioRecord.
         */
        private val bufferMinSize by lazy {
            //采样频率
            val frequency = 8000
            //默认声道
            val channelConfiguration = AudioFormat.CHANNEL_IN_DEFAULT
            //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
            val audioEncoding = AudioFormat.ENCODING_PCM_16BIT
            AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding)
        }

        /**
         * Created lazily under a lock, so every getInstance call returns this one instance.
         */
        private val sharedInstance: RecordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecordViewModel() }

        fun getInstance() = sharedInstance

    }

    private var audioRecord: AudioRecord? = null


    /**
     * Written by stopWatch on the caller's thread and read by the recording loop on an IO thread,
     * so volatile makes the stop visible to the loop.
     */
    @Volatile
    private var isRunning = false
    // The session's coroutine: a new one starts once the last has released its recorder and files.
    private var watchJob: Job? = null
    fun isRunning() = isRunning

    //记录最后一次声音
    var lastSoundTime = 0L
    var slowCloseTime = 0L

    val pageState = MutableLiveData<Int>()

    /**
     * Becomes true when a session starts and false once WAV conversion finishes or the session
     * fails.
     */
    val recordingState = MutableLiveData(false)


    //当前分贝
    val noiseDb = MutableLiveData(0.0)

    /**
     * Cleared at the start of each session, then gains one path for each noisy segment in the
     * order the segments began.
     */
    private var savePcmFilesPath = mutableListOf<String>()

    /**
     * Replaced by a new list at conversion time, so a list taken from an earlier session keeps its
     * old contents.
     */
    var saveWavFilesPath = mutableListOf<String>()
        private set


    /**
     * 创建pcm文件信息
     */
    private fun createPcmFile(context: Context, name: String): File {
        val outDirectory = File(context.cacheDir, "/record/pcm/")
        if (!outDirectory.exists()) {
            outDirectory.mkdirs()
        }
        // Adds the extension only when it is missing, so "1234" and "1234.pcm" both become
        // 1234.pcm in the pcm folder.
        return if (name.endsWith(".pcm")) {
            File(outDirectory, "$name")
        } else {
            File(outDirectory, "$name.pcm")
        }
    }


    /**
     * 创建wav文件信息
     */
    private fun createWavFile(context: Context, name: String): File {
        val outDirectory = File(context.cacheDir, "/record/wav/")
        if (!outDirectory.exists()) {
            outDirectory.mkdirs()
        }
        return if (name.endsWith(".wav")) {
            File(outDirectory, "$name")
        } else {
            File(outDirectory, "$name.wav")
        }
    }

    /**
     * 把音频数据转换成分贝，将接收到的buffer中的数据按16位样本读取，求平方和后除以读取长度，代入公式
     */
    @Suppress("DuplicatedCode")
    private fun calculateDecibel(buf: ByteArray, readSize: Int): Double {
        // Example: two samples, 100 and -100, arrive in 4 bytes, so sum is 20000, 20000/4 gives
        // 5000, and 10*log10(5000) is about 37.0 dB.
        var sum = 0L
        val byteBuffer = ByteBuffer.wrap(buf)
        byteBuffer.order(ByteOrder.nativeOrder()) // 设置byte顺序
        for (i in 0 until readSize / 2) {
            val sample = byteBuffer.short.toLong()
            sum += sample * sample
        }
        // An all-zero buffer gives log10(0), which is negative infinity, and a zero read gives
        // NaN. Neither value is above the threshold, so neither opens a file.
        return 10 * log10(sum.toDouble() / readSize)
    }

    //关流
    private fun closeQuietly(closeable: Closeable?) {
        try {
            if (closeable != null) {
                closeable.close()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            logError(t.message)
        }
    }

    //删除录音文件
    private fun deleteRecordFiles(context: Context){
        // Deletes only the regular files in both folders, and each deletion has its own try so one
        // failure does not stop the rest.
        listOf(
            File(context.cacheDir, "/record/wav/"),
            File(context.cacheDir, "/record/pcm/")
        ).forEach { dir ->
            if (dir.exists()) {
                dir.listFiles().forEach {
                    try {
                        if (it.exists() && it.isFile) {
                            it.delete()
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    //停止监测
    fun stopWatch() {
        // Only lowers the flag. The coroutine notices it on its next loop check, then finishes the
        // current file, releases the recorder and converts the files.
        isRunning = false
    }


    //开始监测噪音
    fun startNoiseWatch(context: Context, thresholdDb: Int = 45, slowCloseTime: Long = 10000L) {

        // The job check also blocks a new session while the previous coroutine is still converting
        // files after isRunning has gone false.
        if (isRunning || watchJob?.isActive == true) {
            return
        }

        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            8000,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferMinSize
        )
        if(null == audioRecord){
            return
        }

        savePcmFilesPath.clear()
        isRunning = true
        recordingState.postValue(true)

        watchJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    //step 1，删除旧文件
                    deleteRecordFiles(context)
                } catch (ex: Throwable) {
                }
                var fos: FileOutputStream? = null
                try {
                    audioRecord?.startRecording()
                    //step 2，声音数据缓存便令
                    var end = 0L
                    // Reads twice the minimum buffer size per call. At 2 bytes per sample, each
                    // read holds bufferSize/2 samples.
                    val bufferSize = 2 * readBufferMinSize()
                    val buffer = ByteArray(bufferSize)
                    while (isRunning){
                        val bufferReadResult = audioRecord?.read(buffer, 0, bufferSize) ?: 1
                        // Other negative error codes still reach calculateDecibel. There the loop
                        // does not run, the result is never above the threshold, and nothing is
                        // written.
                        if (bufferReadResult != AudioRecord.ERROR_INVALID_OPERATION) {
                            val value = calculateDecibel(buffer, bufferReadResult)
                            noiseDb.postValue(value)
                            // Example with a threshold of 45 and slowCloseTime of 10000: a loud
                            // buffer opens a file. Quiet buffers in the next 10 s are still
                            // appended. The first quiet buffer after that closes the file and is
                            // not written to it.
                            if (value > thresholdDb) {
                                end = System.currentTimeMillis()
                                if (fos == null) {
                                    val pcmFile =
                                        createPcmFile(
                                            context,
                                            System.currentTimeMillis().toString()
                                        )
                                    savePcmFilesPath.add(pcmFile.absolutePath)
                                    if (pcmFile.exists()) {
                                        pcmFile.delete()
                                    }
                                    fos = FileOutputStream(pcmFile)
                                }
                            } else if (fos != null && System.currentTimeMillis() - end > slowCloseTime) {
                                closeQuietly(fos)
                                fos = null
                            }
                            try {
                                // Clamping to zero stops a negative error count from reaching
                                // write, so such a read writes nothing.
                                fos?.write(buffer, 0, bufferReadResult.coerceAtLeast(0))
                            } catch (ex: Throwable) {
                                ex.printStackTrace()
                                logError(ex.message)
                            }
                        }
                    }
                    // Closes a segment that was still open when the stop came, so its data is
                    // flushed before conversion.
                    closeQuietly(fos)
                    //step3，资源回收
                    audioRecord?.stop()
                    audioRecord?.release()
                    audioRecord = null
                    //step4，数字格式转化
                    saveWavFilesPath = mutableListOf()
                    if (savePcmFilesPath.isNotEmpty()) {
                        for (i in savePcmFilesPath.indices) {
                            val filePath = savePcmFilesPath[i]
                            val file: File = File(filePath)
                            val fileName = file.name
                            // Example: 1234.pcm becomes "1234" after the replace, and
                            // createWavFile then makes 1234.wav in the wav folder.
                            val wavFile = createWavFile(
                                context,
                                fileName.replace(".pcm", ""))
                            PcmToWavConverter.convert(savePcmFilesPath[i], wavFile.absolutePath, true)
                            saveWavFilesPath.add(wavFile.absolutePath)
                        }
                    }
                    recordingState.postValue(false)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    logError(ex.message)
                    closeQuietly(fos)
                    audioRecord?.release()
                    audioRecord = null
                    isRunning = false
                    recordingState.postValue(false)
                }
            }
        }
    }


}
