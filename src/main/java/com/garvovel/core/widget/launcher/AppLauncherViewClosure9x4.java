package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x4 implements Runnable
{

	AppLauncherViewClosure9x4(AppLauncherViewClosure9 touch) {
		outer = touch;
	}

	final AppLauncherViewClosure9 outer;

	@Override
	public void run()
	{
		if(outer.launcher.dragController.isMoving())
		{
			outer.launcher.dragController.stopMoving();
			outer.activePage.clearSelection();
			if(outer.handler != null)
			{
				outer.handler.cancel();
				outer.handler = null;
			}
		}
		outer.launcher.nextPage();
	}
}
