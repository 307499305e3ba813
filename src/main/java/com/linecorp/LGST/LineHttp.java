package com.linecorp.LGST;

import com.linecorp.game.commons.android.LGEnsure;
import com.linecorp.game.commons.android.Log;
import com.linecorp.game.network.android.http.domain.HttpReqParams;
import com.linecorp.lgcore.util.LGHttpCommunicator;

public class LineHttp {

	private static final String TAG = "[TEN-LineHttp]";
	private String serverUrl = "";
	private LGHttpCommunicator network = new LGHttpCommunicator();

	/**
	 * HTTP 초기화 HttpConnectionTimeout, HttpReadTimeout 및
	 * ServerUrl을 설정한다.
	 * 
	 * @param serverUrl
	 *            String 서버주소
	 * @param connectionTimeout
	 *            int connection 타임아웃
	 * @param readTimeout
	 *            int read 타임아웃
	 **/
	LineHttp(String serverUrl, int connectionTimeout, int readTimeout) {
	
		network.setConnectionTimeout(connectionTimeout);
		network.setReadTimeout(readTimeout);
		this.serverUrl = serverUrl;
	}
	
	/**
	 * 서버 정보 설정
	 *
	 * @param serverUrl
	 *            String 서버 주소
	 * @param connectionTimeout
	 *            int connection 타임아웃
	 * @param readTimeout
	 *            int read 타임아웃
	 **/
	public void setServerInfo(String serverUrl,int connectionTimeout, int readTimeout)
	{
		// The timeouts go onto the one shared communicator, so they apply to every later request.
		this.serverUrl = serverUrl;
		network.setConnectionTimeout(connectionTimeout);
		network.setReadTimeout(readTimeout);
	}
	
	/**
	 * 서버 주소 반환
	 *
	 * @return serverUrl String 서버 주소
	 **/
	public String getUrl()
	{
		return this.serverUrl;
	}

	/**
	 * 설정된 서버 주소로 HttpPost를 전송하고 서버로부터 응답을 받기위한 메소드
	 * 
	 * @param isHttps
	 *            boolean https사용 여부
	 * @param txid
	 *            String 거래id
	 * @param httpReqParams
	 *            com.linecorp.game.network.android.http.domain.HttpReqParams
	 * @param listener
	 *            LGHttpCommunicator.Listener 전문에 대한 응답수신 listener
	 *
	 **/
	public void callHttpPost(boolean isHttps, String txid, HttpReqParams httpReqParams, LGHttpCommunicator.Listener listener) {
		// Parameters are logged before the null check, so they are logged even for requests that
		// are then skipped.
		LGEnsure.logParams(TAG, "callHttpPost",
				"httpReqParams.getHeaders()", httpReqParams.getHeaders(),
				"httpReqParams.getEntity()", httpReqParams.getEntity(),
				"serverUrl", serverUrl,
				"listener", listener);
	    
	    // The request is sent only when both headers and entity are non-null. Otherwise the method
	    // returns without sending, and the listener is never called.
	    if (httpReqParams.getHeaders() != null && httpReqParams.getEntity() != null) {
		    String url = serverUrl;
		    Log.d(TAG, "callHttpPost url:" + url);
		    // The request always goes to the serverUrl currently set on this instance. Earlier
		    // setServerInfo calls change the target of later requests.
		    network.sendRequestAsyncPost(url, isHttps, httpReqParams.getParams(), httpReqParams.getHeaders(), httpReqParams.getEntity(), listener);
		}
	}
}
