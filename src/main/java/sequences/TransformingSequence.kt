/*
 * Lazily maps each element of a wrapped sequence through transformer, one call per next(). Each
 * iterator() call asks the source for a new iterator, and flatMap passes the source and
 * transformer to FlatteningSequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequences

class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: Function1<T, R>) : Sequence<R> {

    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            private val iterator: Iterator<T> = sequence.iterator()

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }

            override fun next(): R {
                return transformer(iterator.next())
            }
        }
    }

    fun <E> flatMap(iterator: Function1<R, Iterator<E>>): Sequence<E> {
        return FlatteningSequence(sequence, transformer, iterator)
    }
}
