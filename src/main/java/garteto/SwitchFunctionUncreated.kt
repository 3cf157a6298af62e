package garteto

import com.ixrilix.modules.dpc.api.DrugRequestModel

/*
 * Case 18 of SwitchFunction, moved out of it unchanged. No code in the tree creates it (only cases
 * 15 and 26), so this file stays out of the build (README's list); the case moves back unchanged
 * once something creates it.
 */
class SwitchFunctionUncreated(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(serial: Any?): Any? {
        return when(caseId){
            18-> !(serial as DrugRequestModel).component21().equals("2", true)
            else -> throw IllegalArgumentException("No SwitchFunction case $caseId")
        }
    }
}
