package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x2 implements DragController.DragEndCallback
{

	AppLauncherViewClosure9x2(AppLauncherViewClosure9 touchlisitener, IconPage pg, int idx, AppInfo app) {
		outer = touchlisitener;
		target = pg;
		index = idx;
		this.app = app;
	}

	final AppLauncherViewClosure9 outer;
	final IconPage target;
	final int index;
	final AppInfo app;

	@Override
	public void onDragEnd(AppInfo info)
	{
		target.putIcon(index, app);
		target.addIcon(null);
	}
}
