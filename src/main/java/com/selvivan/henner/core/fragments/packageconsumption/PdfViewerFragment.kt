/*
 * A full-screen viewer for a PDF file stored under a known name. onViewCreated reads the fileName
 * argument and, if one is present, loads that file into the PDFView. On each resume the hosting
 * activity's toolbar gets the guarantee document title and a style that depends on the kind of
 * activity hosting the fragment.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attachment.BaseRefundFragment
import app.core.settings.FileUtils
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.github.barteksc.pdfviewer.PDFView
import com.selvivan.henner.core.activities.AuthentActivity as AbstractAuthentActivity
import com.selvivan.henner.core.activities.AbstractBaseActivity
import com.selvivan.henner.core.activities.MainActivity2 as AbstractMainActivity

class PdfViewerFragment : BaseRefundFragment() {

  private fun updateActivityUi(onscreen: Boolean) {
    if (onscreen) {
      // The main activity gets the title and the over-tabs layout. The authentication activity
      // gets the title, the styled label and its default theme. Any other host is left unchanged.
      if (context is AbstractMainActivity) {
        (context as AbstractMainActivity).setToolbarText(getString(ResourceIds2.guarantee_document_title))
        (context as AbstractMainActivity).setScreenOverTabs(true)
      } else if (context is AbstractAuthentActivity) {
        (context as AbstractAuthentActivity).setToolbarText(getString(ResourceIds2.guarantee_document_title))
        (context as AbstractBaseActivity).styleToolbarLabel()
        (context as AbstractAuthentActivity).applyDefaultTheme()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(LayoutIds.fragment_pdf_viewer, container, false)
  }

  override fun onResume() {
    super.onResume()
    updateActivityUi(true)
  }

  override fun onStop() {
    super.onStop()
    updateActivityUi(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // If there is no fileName argument, nothing is loaded.
    arguments?.getString(ARG_FILE_NAME)?.let { loadPdf(it) }
  }

  private fun loadPdf(fileName: String) {
    // The file is found by name through FileUtils.getFile and opens at page 0. Scrolling is
    // vertical, with double-tap zoom and antialiasing, no password and no scroll handle.
    requireView().findViewById<PDFView>(ViewIds.pdf_view).fromFile(FileUtils.getFile(context, fileName))
      .enableSwipe(true)
      .swipeHorizontal(false)
      .enableDoubletap(true)
      .defaultPage(0)
      .password(null)
      .scrollHandle(null)
      .enableAntialiasing(true)
      .load()
  }

  companion object {
    const val ARG_FILE_NAME = "fileName"
  }
}
