// FragmentActivity under its shortened name; Z is the support FragmentManager.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public class j0_2 extends AppCompatActivity {
    private b1_2 fm;

    public b1_2 Z() {
        if (fm == null) fm = new b1_2(getSupportFragmentManager());
        return fm;
    }
}
