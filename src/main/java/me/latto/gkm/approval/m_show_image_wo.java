package me.latto.gkm.approval;

/**
 * Shows a WO document (extra nama_poto: its file name) from the backend's files/, as m_show_image
 * does.
 */
public class m_show_image_wo extends m_show_image {
}
