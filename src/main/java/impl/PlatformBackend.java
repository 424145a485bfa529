package impl;

import app.backport.BackportBackend;

/** Backend for API 34 and later, or an unknown API level. */
public final class PlatformBackend implements BackportBackend {
}
