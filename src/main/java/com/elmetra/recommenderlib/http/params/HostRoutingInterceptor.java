package com.elmetra.recommenderlib.http.params;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: Gets the host domain name in the passed request, converts it to a real host domain name
 */
public class HostRoutingInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder();
		// Every request, routed or not, gets the device language header.
		builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
		Response response;
		List<String> headerValues = request.headers(ElmetraTvSdkConfig.URL_HOST);
		// A Host header of RECOMMEND or STORE is a routing tag. It swaps in the configured scheme,
		// host and port and keeps the path and query. Common parameters are added after the swap
		// so their URL checks see the routed URL. Any other Host header is sent as it is.
		if (headerValues != null && headerValues.size() > 0
				&& (ElmetraTvSdkConfig.DOMAIN_RECOMMEND.equals(headerValues.get(0))
				|| ElmetraTvSdkConfig.DOMAIN_STORE.equals(headerValues.get(0)))) {
			String headerValue = headerValues.get(0);
			HttpUrl httpUrl = null;
			if (ElmetraTvSdkConfig.DOMAIN_RECOMMEND.equals(headerValue)) {
				httpUrl = HttpUrl.parse(ElmetraTvSdkConfig.RECOMMEND_URL);
			} else if (ElmetraTvSdkConfig.DOMAIN_STORE.equals(headerValue)) {
				httpUrl = HttpUrl.parse(ElmetraTvSdkConfig.STORE_URL);
			}
			//Match the parameter to the user request route to be a real route
			HttpUrl newFullUrl = request
				.url()
				.newBuilder()
				.scheme(httpUrl.scheme())
				.host(httpUrl.host())
				.port(httpUrl.port())
				.build();
			//Common Parameter Injecting Interface Requests
			newFullUrl = QueryParamsInjector.addCommonParams(newFullUrl.newBuilder(), newFullUrl.toString()).build();

			// The tag is dropped so it is never sent as the real Host.
			request = builder
				.removeHeader(ElmetraTvSdkConfig.URL_HOST)
				.url(newFullUrl)
				.build();
			response = chain.proceed(request);
		} else {
			//Common Parameter Injecting Interface Requests
			HttpUrl httpUrl = request.url();
			// Untagged requests keep their URL and only gain the common parameters.
			httpUrl = QueryParamsInjector.addCommonParams(httpUrl.newBuilder(), httpUrl.toString()).build();
			request = builder
				.url(httpUrl)
				.build();
			response = chain.proceed(request);
		}
		return response;
	}
}
