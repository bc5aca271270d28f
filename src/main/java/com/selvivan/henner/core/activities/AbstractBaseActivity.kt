package com.selvivan.henner.core.activities

/**
 * Root of the app's screens: every activity of the app is one, so fragments can cast their host
 * to it for the progress and message helpers of BaseHennerActivity.
 */
abstract class AbstractBaseActivity : BaseHennerActivity()
