package profile;

/** A click on a whole profile row (the logout button, the QR header). */
public interface ProfileItemClickListener {
    void onItemClick(ProfileItem item);
}
