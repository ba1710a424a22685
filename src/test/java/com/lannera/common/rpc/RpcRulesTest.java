/*
 * Checks rules that the RPC proxies enforce. A call on the main thread throws before reaching the
 * server. A cached call is answered from the file cache while fresh, and loses its entry when a
 * later server reply fails. A reply with ret 3 logs the user out locally, shows a toast and moves
 * home to its discovery tab.
 */
package com.lannera.common.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.widget.TabHost;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.R;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.RPCUtil;
import com.lannera.stubs.server.StandInServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RpcRulesTest extends AppTestCase {

	@Test
	public void aCallOnTheMainThreadIsRefused() {
		UserFacade users = RPCUtil.getRpcProxy(UserFacade.class);
		assertThrows(IllegalThreadStateException.class, () -> users.getValidSms("13800000301"));
		// No SMS code for the number shows the refused call never reached the server.
		assertNull(StandInServer.smsCode("13800000301"));
	}

	@Test
	public void aCachedCallIsAnsweredFromTheCacheUntilAFailedReplyRemovesIt() throws Exception {
		signUp("13800000302", "缓存妈妈");
		AddBabyRequest request = new AddBabyRequest();
		request.setNickName("豆豆");
		request.setRelation(1);
		request.setBirthday(System.currentTimeMillis());
		long id = offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).addBaby(request)).getData().getId();
		BabyFacade babies = RPCUtil.getRpcProxy(BabyFacade.class);
		// This first cached read fills the cache entry for the baby.
		assertEquals("豆豆", offMain(() -> babies.getCachedBabyDetail(id)).getData().getNickName());
		offMain(() -> babies.deleteBaby("" + id));
		// within its cacheTime the call is answered from RpcFileCache, not by the server
		assertEquals("豆豆", offMain(() -> babies.getCachedBabyDetail(id)).getData().getNickName());

		// past getBabyDetail's 3 s the same entry is asked of the server; its failure removes the entry
		for (File entry : new File(FileUtils.getInst().getRPCTempPath()).listFiles()) {
			// Back-dating every cache file by 10 s puts it past the 3 s cache time, so the next
			// call goes to the server, which fails for the deleted baby.
			entry.setLastModified(System.currentTimeMillis() - 10000);
		}
		assertFalse(offMain(() -> babies.getBabyDetail(id)).isSuccess());
		// The cached call now fails too, so the entry was removed rather than served again.
		assertFalse(offMain(() -> babies.getCachedBabyDetail(id)).isSuccess());
	}

	@Test
	public void aReplyWithRet3LogsTheUserOutLocally() throws Exception {
		signUp("13800000303", "过期妈妈");
		HomeTabActivity home = next(launch(DispatchActivity.class), HomeTabActivity.class);
		// the server forgets every session
		StandInServer.reset();
		// After the reset, a call comes back with ret 3, and the local login is dropped before the
		// reply is returned.
		assertEquals(3, offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).getBindings()).getRet());
		assertFalse(App.getAppInstance().getUserInfo().isLogin());
		waitUntil("the toast", () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		waitUntil("home's discovery tab", () -> "discovery".equals(((TabHost) home.findViewById(R.id.tab_host)).getCurrentTabTag()));
	}
}
