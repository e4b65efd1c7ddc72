package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The pictures the app shows, read from files beside the data file. */
final class ImageEndpoints {
	private ImageEndpoints() {
	}

	static void register(ShopServer server) {
		try {
			server.file("/images/sample.png", "image/png",
					Files.readAllBytes(Paths.get("stubs/server/stubserver/sample.png")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
