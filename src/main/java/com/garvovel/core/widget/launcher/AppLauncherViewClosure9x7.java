package com.garvovel.core.widget.launcher;

class AppLauncherViewClosure9x7 implements Runnable
{

	AppLauncherViewClosure9x7(AppLauncherViewClosure9 touch) {
		outer = touch;
	}

	final AppLauncherViewClosure9 outer;

	@Override
	public void run()
	{
		if(outer.launcher.pendingTarget.index >= 0)
		{
			AppInfo info = AppLauncherView.access$2400(outer.launcher, false).getIcon(outer.launcher.pendingTarget.index);
			if(info != null && info.getType() == 2)
			{
				FolderIcon icon = (FolderIcon)info;
				outer.launcher.openFolderIndex = outer.launcher.pendingTarget.index;
				AppLauncherView.access$2500(outer.launcher, icon);
			}
		}
		outer.handler = null;
	}
}
