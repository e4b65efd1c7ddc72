package stubserver;

import java.nio.charset.StandardCharsets;

/** The web pages that the web-page home entries open. */
final class WebEndpoints {
	static final String ABOUT_PAGE = "<!DOCTYPE html>\n"
			+ "<html><head><meta charset=\"utf-8\"><title>关于本店</title></head>\n"
			+ "<body><h1>关于本店</h1><p>本店经营各类日用商品，欢迎光临。</p></body></html>\n";

	private WebEndpoints() {
	}

	static void register(ShopServer server) {
		server.file("/web/about.html", "text/html; charset=utf-8", ABOUT_PAGE.getBytes(StandardCharsets.UTF_8));
	}
}
