package garteto

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.models.PharmacyInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import java.io.File

/**
 * The self-service form's pharmacy page (fragment_self_form_pharmacy_info): its values live in
 * SelfServiceFormActivity.pharmacyInfo; they are saved on pause and read back in setupViews, as the
 * member page does. Documents picked here are copied into the app's cache and kept by position in
 * the pharmacy data's attachment list, which the form's submit sends.
 */
class DocumentHost : BaseFragment<SelfFormPharmacyInfoBinding>() {

    /** Documents larger than this are refused with the five-MB warning (DocumentSizeCheck kind 1). */
    private val maxDocumentBytes = 5L * 1024 * 1024

    /** Registered as a property initializer because the result launcher must exist before start. */
    private val pickDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            attachDocument(uri)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_self_form_pharmacy_info

    /** Saving here keeps typed values in the activity when the user leaves this page. */
    override fun onPause() {
        super.onPause()
        saveFormData()
    }

    override fun setupViews() {
        populateFields()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun setupListeners() {
        binding.attachButton.setOnClickListener { requestDocument() }
        // Submit: the page is kept, then the form's claim goes out (DeclineAccessJob 10, submitClaim).
        binding.btnSubmit.setOnClickListener {
            saveFormData()
            CoroutineLauncher.launch(AppContext.getLifecycleScope(viewLifecycleOwner), launchContext, null, DeclineAccessJob(activity, null, 10), 2)
        }
    }

    /** Shows the activity's pharmacy data again, after the reset menu has replaced it. */
    fun resetViews() {
        populateFields()
    }

    /**
     * SelfServiceFormActivity calls this when storage permission (request 102) is granted: the
     * document picker opens.
     */
    fun onWriteExternalPermissionGranted() {
        pickDocument.launch(arrayOf("*/*"))
    }

    /** Drops every attached document, from the data and from the page. */
    fun resetDocuments() {
        val form = activity as SelfServiceFormActivity
        form.pharmacyInfo.attachmentPathList = null
        showAttachments()
    }

    private fun populateFields() {
        val pharmacyInfo = (activity as SelfServiceFormActivity).pharmacyInfo
        binding.apply {
            etPharmacyName.setText(pharmacyInfo.pharmacyName)
            etPharmacyPhone.setText(pharmacyInfo.pharmacyTelephoneNumber)
            pharmacyAddress.etAddressLine1.setText(pharmacyInfo.addressLine1)
            pharmacyAddress.etAddressLine2.setText(pharmacyInfo.addressLine2)
            pharmacyAddress.etCity.setText(pharmacyInfo.city)
            pharmacyAddress.etState.setText(pharmacyInfo.state)
            pharmacyAddress.etZipCode.setText(pharmacyInfo.zip)
            etNpi.setText(pharmacyInfo.npi)
            etPharmacistSignature.setText(pharmacyInfo.pharmacistSignature)
            etPharmacyDate.setText(pharmacyInfo.dateOfBirth)
        }
        showAttachments()
    }

    private fun saveFormData() {
        val form = activity as SelfServiceFormActivity
        val attachments = form.pharmacyInfo.attachmentPathList
        form.pharmacyInfo = PharmacyInfoData(
            pharmacyName = binding.etPharmacyName.text,
            pharmacyTelephoneNumber = binding.etPharmacyPhone.text,
            addressLine1 = binding.pharmacyAddress.etAddressLine1.text,
            addressLine2 = binding.pharmacyAddress.etAddressLine2.text,
            city = binding.pharmacyAddress.etCity.text,
            state = binding.pharmacyAddress.etState.text,
            zip = binding.pharmacyAddress.etZipCode.text,
            npi = binding.etNpi.text,
            pharmacistSignature = binding.etPharmacistSignature.text,
            dateOfBirth = binding.etPharmacyDate.text,
            faxNumber = form.pharmacyInfo.faxNumber,
            attachmentPathList = attachments
        )
    }

    /**
     * Below Android 10 the storage permissions are asked for first (request 102; the activity hands
     * the grant back through onWriteExternalPermissionGranted). Otherwise the picker opens at once.
     */
    private fun requestDocument() {
        val host = requireActivity()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissions.any { ContextCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED }) {
                host.requestPermissions(permissions, 102)
                return
            }
        }
        onWriteExternalPermissionGranted()
    }

    /**
     * Copies the picked document into its own folder in the cache, under its shown name, and adds it
     * after the documents already attached.
     */
    private fun attachDocument(uri: Uri) {
        val resolver = requireContext().contentResolver
        var name: String? = null
        var size: Long? = null
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0) name = cursor.getString(nameIndex)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
            }
        }
        if (size != null && size!! > maxDocumentBytes) {
            CommonUtils.showToast(1, getString(R.string.please_select_doc_less_than_five_mb))
            return
        }
        val form = activity as SelfServiceFormActivity
        val attachments = LinkedHashMap(form.pharmacyInfo.attachmentPathList ?: emptyMap())
        val position = (attachments.keys.filterNotNull().maxOrNull() ?: -1) + 1
        val file = File(File(requireContext().cacheDir, "attachment_$position").apply { mkdirs() }, File(name ?: "document_$position").name)
        resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        } ?: return
        attachments[position] = file
        form.pharmacyInfo.attachmentPathList = attachments
        showAttachments()
    }

    /** One row per attached document, in position order. */
    private fun showAttachments() {
        val container = binding.attachmentsContainer
        container.removeAllViews()
        val attachments = (activity as SelfServiceFormActivity).pharmacyInfo.attachmentPathList ?: return
        for ((_, file) in attachments) {
            val row = TextView(requireContext())
            row.text = file.name
            container.addView(row)
        }
    }
}
