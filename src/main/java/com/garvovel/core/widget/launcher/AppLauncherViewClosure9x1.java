package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x1 implements Runnable
{

	AppLauncherViewClosure9x1(AppLauncherViewClosure9 nt) {
		outer = nt;
	}

	final AppLauncherViewClosure9 outer;

	@Override
	public void run()
	{
		if(outer.launcher.openFolder != null)
			outer.launcher.openFolder.startEditing();
		else
			outer.launcher.pageState.startEditing();
	}
}
