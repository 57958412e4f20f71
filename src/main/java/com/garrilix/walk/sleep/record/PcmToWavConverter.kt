/*
 * Reads the whole PCM file and prepends a 44-byte little-endian RIFF/WAVE header for 8 kHz mono
 * 16-bit data. It writes both to the WAV path and deletes the source only when asked.
 */
package com.garrilix.walk.sleep.record

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Wraps the recorder's raw PCM (8 kHz, mono, 16 bit) in a WAV file.
 */
object PcmToWavConverter {
    private const val SAMPLE_RATE = 8000
    private const val CHANNELS = 1
    private const val BITS = 16

    @JvmStatic
    fun convert(pcmPath: String, wavPath: String, deletePcm: Boolean = false) {
        val pcm = File(pcmPath)
        val data = pcm.readBytes()
        // 8000 × 1 × 16 / 8 gives 16000 bytes per second, so one second of audio makes the RIFF
        // size 36 + 16000 = 16036.
        val byteRate = SAMPLE_RATE * CHANNELS * BITS / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(CHANNELS.toShort())
            putInt(SAMPLE_RATE); putInt(byteRate); putShort((CHANNELS * BITS / 8).toShort()); putShort(BITS.toShort())
            put("data".toByteArray()); putInt(data.size)
        }
        File(wavPath).outputStream().use {
            it.write(header.array())
            it.write(data)
        }
        if (deletePcm) pcm.delete()
    }
}
