package mine;

import java.io.IOException;

import backend.MineRoutes;

import static start.AppDriver.backend;

/** The mine part's paths in the backend replacement, with what they stored. */
final class MineDriver {
    private MineDriver() {
    }

    static MineRoutes mine() throws IOException {
        return MineRoutes.of(backend());
    }
}
