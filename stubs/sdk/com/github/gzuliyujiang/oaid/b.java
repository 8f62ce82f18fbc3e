// Stand-in for the OAID reader's result callback.
package com.github.gzuliyujiang.oaid;

public interface b {
    void a(String oaid);

    void b(Exception e);
}
