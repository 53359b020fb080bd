package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x5 implements Runnable
{

	AppLauncherViewClosure9x5(AppLauncherViewClosure9 touch) {
		outer = touch;
	}

	final AppLauncherViewClosure9 outer;

	@Override
	public void run()
	{
		outer.dragging = true;
		if(outer.activePage != null)
			AppLauncherViewClosure9.access$2300(outer, outer.activePage, outer.selectedTarget, outer.activePage.getSelectedIndex(), outer.launcher.openFolder != null);
	}
}
