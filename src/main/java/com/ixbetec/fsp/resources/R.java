package com.ixbetec.fsp.resources;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f0e0000;

    public static final int network_config = 0x7f0e0001;

    public static final int network_security_config = 0x7f0e0002;

    public static final int sigmob_provider_paths = 0x7f0e0003;
  }
}
