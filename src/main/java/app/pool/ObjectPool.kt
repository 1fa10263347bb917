/*
 * Keeps up to maxPoolSize instances in a fixed array used as a stack: release pushes onto the top
 * and acquire pops from it, so the latest released object is handed out first. mode changes only
 * release. With 0, release stores without checking; any other value scans the filled slots and
 * throws IllegalStateException if the same reference is already there. count is both the number of
 * filled slots and the next free index.
 */
package app.pool

import app.util.Pool

class ObjectPool(maxPoolSize: Int, val mode: Int) : Pool<Any> {

    val items: Array<Any?>
    var count: Int = 0

    init {
        // A zero or negative size is rejected before the array is allocated.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any?>(maxPoolSize)
    }

    override fun release(instance: Any): Boolean {
        when (mode) {
            0 -> {
                var added = false
                // Returns false when every slot is full; with size 2, a third release after two is
                // dropped.
                if (this.count < this.items.size) {
                    this.items[this.count++] = instance
                    added = true
                }
                return added
            }

            1 -> {
                var found = false

                // Compares by identity, so an equal but distinct object is still accepted.
                for (i in 0..<this.count) {
                    if (this.items[i] === instance
                    ) {
                        found = true
                        break
                    }
                }

                if (found) {
                    throw IllegalStateException("Already in the pool!")
                } else {
                    var added = false
                    if (this.count < this.items.size) {
                        this.items[this.count++] = instance
                        added = true
                    }

                    return added
                }
            }

            else -> {
                var found = false

                for (i in 0..<this.count) {
                    if (this.items[i] === instance) {
                        found = true
                        break
                    }
                }

                if (found) {
                    throw IllegalStateException("Already in the pool!")
                } else {
                    var added = false
                    if (this.count < this.items.size) {
                        this.items[this.count++] = instance
                        added = true
                    }

                    return added
                }
            }
        }
    }

    override fun acquire(): Any? {
        when (this.mode) {
            0 -> {
                var item: Any? = null
                // Returns null on an empty pool; clearing the emptied slot drops the pool's
                // reference to the handed-out object.
                if (this.count > 0) {
                    item = this.items[this.count - 1]
                    this.items[this.count - 1] = null
                    --this.count
                }

                return item
            }

            1 -> {
                var item: Any? = null
                if (this.count > 0) {
                    item = this.items[--this.count]
                    this.items[this.count] = null
                }

                return item
            }

            else -> {
                var item: Any? = null
                if (this.count > 0) {
                    item = this.items[--this.count]
                    this.items[this.count] = null
                }

                return item
            }
        }
    }
}
