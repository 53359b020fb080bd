package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x8 implements Runnable
{

	AppLauncherViewClosure9x8(AppLauncherViewClosure9 touch) {
		outer = touch;
	}

	final AppLauncherViewClosure9 outer;

	@Override
	public void run()
	{
		outer.activePage.addIcon(null);
		outer.launcher.closeFolder();
		AppLauncherView.access$2400(outer.launcher, false).addIcon(null);
	}
}
