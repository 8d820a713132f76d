/*
 * A Gson TypeToken describing a list of strings. The constructor ignores its service argument.
 */
package branoTec.cash.cash.hVMts8bMGTZN.c6jTK2zCEsBbjQ2R;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class ServerListTask extends TypeToken<List<String>> {

    public ServerListTask(OurService mContext) {

    }


}
