package unnamed

fun interface ZeroArgFunction<R> {
    fun invoke(): R
}
