package com.pelnevio.balls;

import com.pelnevio.balls.config.BallConfigManager;
import host.ExampleHost;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDate;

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

    /** Writes an ends_on {@code days} from today into the config file and reloads; returns that date. */
    static LocalDate seasonalEventEndsIn(int days) throws IOException {
        LocalDate end = LocalDate.now().plusDays(days);
        Files.writeString(BallConfigManager.path(), Files.readString(BallConfigManager.path())
                .replaceFirst("(\"ends_on\": \")[^\"]*", "$1" + end));
        HOST.command("aps5balls reload", true);
        return end;
    }

    private TestHost() {
    }
}
