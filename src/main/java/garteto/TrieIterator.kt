/*
 * Walks a trie of node arrays forward and backward by index. path holds one node per level, from
 * the root at path[0] to the leaf at path[depth - 1], and the index's low five bits pick the
 * element in that leaf. After each step, alignPath uses fillPath to refill only the levels below
 * where the index changed.
 */
package garteto

import java.util.NoSuchElementException

class TrieIterator(
    root: Array<Any?>,        // Root node of the trie
    index: Int,               // Initial index in the data structure
    rootSize: Int,            // Total number of elements
    stackDepth: Int           // Height of the trie
) : TrieIteratorBase(index, rootSize) {

    var depth: Int = stackDepth
    var path: Array<Any?> = arrayOfNulls(stackDepth)
    var atEnd: Boolean = false

    init {
        this.path[0] = root
        this.atEnd = (index == rootSize)
        // At the end position the path is built for index - 1, so the leaf already holds the last
        // element that previous returns.
        this.fillPath(index - if (this.atEnd) 1 else 0, 1)
    }

    fun currentElement(): Any? {
        // For example, index 1000 reads slot 1000 and 31 = 8 of the leaf.
        val sliceIndex = this.index and 31
        return (this.path[this.depth - 1] as Array<Any?>)[sliceIndex]
    }

    fun fillPath(startIndex: Int, startDepth: Int) {
        // The first level filled uses a shift of (depth - startDepth) * 5, and each lower level
        // uses 5 less, so the leaf is chosen with shift 5.
        var pathIndexLevel = (this.depth - startDepth) * 5
        for (i in startDepth until this.depth) {
            this.path[i] = (this.path[i - 1] as Array<Any?>)[indexSegment(startIndex, pathIndexLevel)]
            pathIndexLevel -= 5
        }
    }

    // Refills the path below the lowest level whose segment of the index differs from the given one
    fun alignPath(segment: Int) {
        var levelBits = 0
        while (indexSegment(this.index, levelBits) == segment) {
            levelBits += 5
        }

        // stepsUp counts the matching levels from the bottom. When it is 0 the path is kept, and
        // otherwise fillPath rebuilds from depth - stepsUp downward.
        val stepsUp = levelBits / 5
        if (stepsUp > 0) {
            this.fillPath(this.index, this.depth - 1 - stepsUp + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()

        val currentElem = this.currentElement()
        this.index += 1
        // Reaching size leaves the path on the last element's leaf, which previous then reads
        // without realigning.
        if (this.index == this.size) {
            this.atEnd = true
        } else {
            this.alignPath(0)
        }
        return currentElem
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()

        this.index -= 1
        if (this.atEnd) {
            this.atEnd = false
            return this.currentElement()
        }
        this.alignPath(31)
        return this.currentElement()
    }
}
