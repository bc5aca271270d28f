package com.selvivan.henner.core.fragments.info.epoxy

// International numbers lose the "(0)" trunk prefix
fun String.normalizePhoneNumber() =
  if (startsWith("+")) {
    // Every "(0)" is removed, so "+12 (0)3 45" becomes "+12 3 45".
    replace("(0)", "")
  } else {
    this
  }
