package com.pelnevio.balls;

import com.pelnevio.balls.config.BallConfigManager;
import host.ExampleHost;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** One started example host for every test, as the mod runs once per game: its registries are global. */
final class TestHost {
    static final String START;
    static final ExampleHost HOST = new ExampleHost();

    static {
        try {
            Files.deleteIfExists(BallConfigManager.path());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        START = HOST.start();
    }

    private TestHost() {
    }
}
