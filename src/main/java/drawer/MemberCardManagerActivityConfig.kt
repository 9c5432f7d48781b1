/*
 * An action of a drawer screen, kept for the screen's lifecycle: the screen and the menu mode it was
 * registered with (2 in the shopping-cart mode of the promotion screen).
 */
package drawer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

class MemberCardManagerActivityConfig(val activity: AppCompatActivity, val mode: Int) : DefaultLifecycleObserver
