package com.garvovel.core.widget.launcher;

import android.view.ViewConfiguration;

class AppLauncherViewClosure9x6 implements Runnable
{

	AppLauncherViewClosure9x6(AppLauncherViewClosure9 touchlisitener) {
		outer = touchlisitener;
		lastTarget = new TouchTarget();
	}

	final AppLauncherViewClosure9 outer;
	TouchTarget lastTarget;

	@Override
	public void run()
	{
		if(outer.launcher.pendingTarget.index >= 0)
		{
			if(lastTarget.index != outer.launcher.pendingTarget.index || lastTarget.inFolder != outer.launcher.pendingTarget.inFolder)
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
				lastTarget.index = outer.launcher.pendingTarget.index;
				lastTarget.inFolder = outer.launcher.pendingTarget.inFolder;
			}
			if(!outer.launcher.pendingTarget.inFolder)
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
				if(outer.activePage.canDropAt(outer.launcher.pendingTarget.index))
				{
					if(outer.launcher.openFolder != null)
						outer.launcher.openFolder.prepareDragOut();
					outer.launcher.dragController.setTargetIndex(outer.launcher.pendingTarget.index);
					outer.launcher.dragController.setTargetPage(outer.launcher.currentPage);
					outer.launcher.dragController.setSourceIndex(outer.launcher.pendingTarget.index);
					outer.launcher.dragController.setSourcePage(outer.launcher.currentPage);
				} else
				{
					outer.launcher.dragController.setTargetIndex(outer.launcher.dragController.getSourceIndex());
					outer.launcher.dragController.setTargetPage(outer.launcher.dragController.getSourcePage());
				}
			} else
			if(!outer.launcher.dragController.isMoving())
			{
				outer.launcher.dragController.startMoving();
				outer.launcher.dragController.setTargetIndex(outer.launcher.pendingTarget.index);
				outer.launcher.dragController.setTargetPage(outer.launcher.currentPage);
				outer.activePage.selectIcon(outer.launcher.pendingTarget.index);
				if(outer.handler == null)
				{
					outer.handler = new DelayedTask(outer.launcher.handler, ViewConfiguration.getLongPressTimeout(), outer.idleRunnable);
				}
			}
		} else
		{
			outer.launcher.dragController.setTargetIndex(outer.launcher.dragController.getSourceIndex());
			outer.launcher.dragController.setTargetPage(outer.launcher.dragController.getSourcePage());
		}
		outer.swapTimer = null;
	}
}
