package com.zalsanex.KanakkuBook;

public final class ViewAdCallback implements e3.c_2 {
    @Override
    public final void a() {
        // Code to be invoked when the initialization is complete.
    }
}
