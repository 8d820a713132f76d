package branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;

import java.util.List;

import lib.concurrent.task.base.BackgroundTask;

public class ServerListTask extends BackgroundTask<List<String>> {

    /**
     * mContext is not stored, so instances keep no reference to the service.
     */
    public ServerListTask(OurService mContext) {

    }


}
