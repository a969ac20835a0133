/*
 * Callback reporting a clicked view, its position and whether the click was long.
 */
package com.prineza.quizgo;

import android.view.View;

public interface ItemClickListener {
 void onClick(View view, int position,boolean isLongClick);

}
