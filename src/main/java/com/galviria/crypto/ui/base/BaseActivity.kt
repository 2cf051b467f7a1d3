/*
 * Common activity base that adds nothing to SoldeviaActivity.
 */
package com.galviria.crypto.ui.base

import org.soldevia.arch.SoldeviaActivity

abstract class BaseActivity : SoldeviaActivity()
