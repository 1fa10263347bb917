// A menu as a cascading popup shows it.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class CenterHideAction extends MenuBuilder {
    public CenterHideAction(Context context) {
        super(context);
    }
}
