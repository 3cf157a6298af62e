package com.ixrilix.modules.usersettings.ui.activities

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.models.network.MembersICanViewResponseModel
import com.ixrilix.modules.usersettings.models.network.MembersWhoCanViewMeResponseModel
import com.ixrilix.modules.usersettings.models.network.NewViewAccessResponseModel
import com.ixrilix.modules.usersettings.models.network.RevokeAccessRequestModel
import garteto.ActivityCallback
import garteto.ApplicationViewModel
import garteto.BaseActivity
import garteto.ClickHandler
import garteto.CoroutineLauncher
import garteto.DependentViewModel
import garteto.DialogClickListener2
import garteto.DialogUtils
import garteto.LiveDataObserver
import garteto.ViewModelRequestTask
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * User settings' "view more": every row of one of its lists (the "title" and "list" extras, started for
 * request 1). A view access request's Accept opens the grant screen (ClickHandler kind 4); a member's row
 * asks to revoke that access (DialogClickListener2 kind 23), whose answer ActivityCallback kind 0 takes. A
 * grant or revoke that went through closes the screen with RESULT_OK, and user settings loads its lists again.
 */
class ViewMoreActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0

        /** Ends the view access of one record, as user settings' revokeAccess does. */
        @JvmStatic
        fun revokeAccess(activity: ViewMoreActivity, aorId: String?) {
            val model = RevokeAccessRequestModel()
            model.auditUserName = "ws_cpp_internal"
            model.deUserName = "ws_client_internal"
            val rxViewModel = activity.rxViewModel
            CoroutineLauncher.launch(rxViewModel.viewModelScope, null, null,
                ViewModelRequestTask(rxViewModel, model, aorId, null, 21), 3)
        }
    }

    val rxViewModel: ApplicationViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_view_more

    override fun getToolbarTitle(): String? = intent.getStringExtra("title")

    override fun initViews() {
        val container = findViewById<LinearLayout>(R.id.items_container)
        for (item in intent.getSerializableExtra("list") as List<*>) {
            val row = layoutInflater.inflate(R.layout.usersettings_members_body_list_item_expand_item, container, false)
            fun show(first: String?, last: String?, email: String?, ends: String?) {
                row.findViewById<TextView>(R.id.first_name).text = first.orEmpty()
                row.findViewById<TextView>(R.id.last_name).text = last.orEmpty()
                row.findViewById<TextView>(R.id.email_address).text = email.orEmpty()
                row.findViewById<TextView>(R.id.access_ends_on).text = DependentViewModel.formatDate(ends)
            }
            when (item) {
                is NewViewAccessResponseModel -> {
                    item.appointedRep.let { show(it?.firstName, it?.lastName, it?.emailAddress, item.rightsEndDate) }
                    val accept = TextView(this)
                    accept.id = R.id.accept
                    accept.setText(R.string.accept)
                    accept.tag = item.aorRequestId
                    accept.setOnClickListener(ClickHandler(4, this, listOfNotNull(item.appointedRep?.firstName, item.appointedRep?.lastName).joinToString(" ")))
                    (row as LinearLayout).addView(accept)
                }
                is MembersWhoCanViewMeResponseModel -> {
                    item.appointedRep.let { show(it?.firstName, it?.lastName, it?.emailAddress, item.endDate) }
                    row.setOnClickListener { deleteRecord(item.aorId!!) }
                }
                is MembersICanViewResponseModel -> {
                    show(item.firstName, item.lastName, item.emailAddress, item.endDate)
                    row.setOnClickListener { deleteRecord(item.aorId!!) }
                }
            }
            container.addView(row)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        (rxViewModel.stateLazy.value as MutableLiveData<Any?>).observe(this, LiveDataObserver(ActivityCallback(0, this), 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A grant that went through closes the list too, and user settings loads again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Asks to confirm, then revokes the access of that record. */
    fun deleteRecord(aorId: Long) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).showAlertDialog(
            title = "Revoke Access",
            message = "Please confirm, this action will revoke access to this profile and remove it from the list",
            positiveButton = "Confirm",
            positiveListener = DialogClickListener2(this, aorId.toString(), 23),
            negativeButton = "Cancel",
        )
    }
}
