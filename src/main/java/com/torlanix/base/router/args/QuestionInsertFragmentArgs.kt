/*
 * The args of the question insert route: none.
 */
package com.torlanix.base.router.args

import android.os.Bundle

class QuestionInsertFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}
