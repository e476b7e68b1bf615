/*
 * A list iterator with two modes. Kind 0 walks an array by index. Kind 1 stands for a one-element
 * list whose only element is returned at position 0. Cursor bounds come from
 * AbstractIndexIterator.
 */
package app.persistent

internal class ArrayListIterator private constructor(private val kind :Int,index :Int,size :Int,private val elements :Any?) : AbstractIndexIterator(index,size){

    constructor(index :Int, size :Int,elements :Array<Any?>) : this(0,index, size,elements)

    /**
     * Size is fixed at 1, so the index can only be 0 or 1.
     */
    constructor(index :Int,element :Any?) : this(1,index,1,element)

    override fun next(): Any? = when(kind){
        // Reads the slot at the current index and then advances, so calling previous right after
        // returns the same element.
        0 ->  if(hasNext()){ (elements as Array<Any?>)[index++] }else{ throw NoSuchElementException() }
        else ->  if(hasNext()) {
            index++
            elements
        }else{
            throw NoSuchElementException()
        }
    }

    override fun previous(): Any? = when(kind){
        0 -> if (hasPrevious()) { (elements as Array<Any?>)[--index] } else { throw NoSuchElementException() }
        else -> if (hasPrevious()) {index--;elements } else {  throw NoSuchElementException() }
    }
}
