// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (AndroidPdfViewer, not served by
// Maven Central). The app passes none (null), so the handle has no members here.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
