package n3

import androidx.lifecycle.MutableLiveData

/** The signed-in member's count (of items the member zone badges), observed by the screens that show it. */
object MemberCountLiveData {
    val count = MutableLiveData<Int>()
}
