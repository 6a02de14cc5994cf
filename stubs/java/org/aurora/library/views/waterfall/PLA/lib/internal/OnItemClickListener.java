// Stand-in for the waterfall's item-click listener of the outside library
// (org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener).
package org.aurora.library.views.waterfall.PLA.lib.internal;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
}
