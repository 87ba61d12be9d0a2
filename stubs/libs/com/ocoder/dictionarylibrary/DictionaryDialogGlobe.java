// Plain stand-in for the maker's online dictionary dialog (not served): shows the tapped word.
package com.ocoder.dictionarylibrary;

import android.app.AlertDialog;
import android.content.Context;

public class DictionaryDialogGlobe {
    private final Context context;

    public DictionaryDialogGlobe(Context context) {
        this.context = context;
    }

    public void translate(String word) {
        new AlertDialog.Builder(context).setTitle(word)
                .setMessage("The online dictionary is not available here.")
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
