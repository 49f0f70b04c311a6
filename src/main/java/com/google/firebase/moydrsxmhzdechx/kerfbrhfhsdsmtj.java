package com.google.firebase.moydrsxmhzdechx;

/**
 * This interface has no methods. Its implementations are gathered as a set by the registration in
 * intrhqgtgrecicv_2.
 */
public interface kerfbrhfhsdsmtj {
}
