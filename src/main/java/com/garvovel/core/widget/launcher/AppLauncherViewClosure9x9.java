package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x9 implements DragController.DragEndCallback
{

	AppLauncherViewClosure9x9(AppLauncherViewClosure9 touchlisitener, IconPage pg, AppInfo app) {
		outer = touchlisitener;
		target = pg;
		this.app = app;
	}

	final AppLauncherViewClosure9 outer;
	final IconPage target;
	final AppInfo app;

	@Override
	public void onDragEnd(AppInfo info)
	{
		target.addIcon(app);
	}
}
