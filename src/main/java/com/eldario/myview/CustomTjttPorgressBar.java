/*
 * Indeterminate progress bar that replaces its spinner with the progress_round_load drawable. Each
 * of the three constructors stores the context and then calls initView. The drawable is therefore
 * applied whether the view is created from code or from XML.
 */
package com.eldario.myview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.eldario.main.R;

public class CustomTjttPorgressBar extends ProgressBar {

	private Context context;

	public CustomTjttPorgressBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CustomTjttPorgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public CustomTjttPorgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView(){
		setIndeterminate(true);
		
		if (Build.VERSION.SDK_INT > 22) {
			// The drawable is loaded through the application context's resources rather than
			// through the view's own.
			setIndeterminateDrawable(context.getApplicationContext()
					.getResources()
					.getDrawable(R.drawable.progress_round_load));
		} else {
			setIndeterminateDrawable(context.getApplicationContext()
					.getResources()
					.getDrawable(R.drawable.progress_round_load));
		}
	}
	
}
