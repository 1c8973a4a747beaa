/*
 * Pairs two Android views so callers can keep them together; the constructor sets both fields and
 * each getter returns the view as stored.
 */
package divya.games.android.Models;

import android.view.View;

public class JantariViewmodel {

    public View viewtext, viewetxt;

    public JantariViewmodel(View viewtext, View viewetxt) {
        this.viewtext = viewtext;
        this.viewetxt = viewetxt;
    }

    public View getViewtext() {
        return viewtext;
    }

    public View getViewetxt() {
        return viewetxt;
    }
}
