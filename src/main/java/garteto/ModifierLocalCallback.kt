/*
 * Index 0 calls node.B0(); any other index passes node to d on node.E, cast to k94.
 */
package garteto

class ModifierLocalCallback(val node: ad0, val index: Int) : () -> Unit {

    override fun invoke() {
        when(index) {
            0-> {
                node.B0()
            }
            else -> {
                (node.E as k94).d(node)
            }
        }
    }

}
