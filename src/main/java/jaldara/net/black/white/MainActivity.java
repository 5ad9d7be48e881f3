/*
 * Declares an activity whose onCreate only runs the base Activity setup and sets no content view.
 */
package jaldara.net.black.white;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
