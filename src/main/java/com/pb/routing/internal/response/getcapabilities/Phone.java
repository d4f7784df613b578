package com.pb.routing.internal.response.getcapabilities;

/**
 * The phone and fax numbers of the contact.
 */
public final class Phone {

	private String m_voice;
	private String m_facsimile;

	public String getVoice() {
		return m_voice;
	}

	public void setVoice(String voice) {
		m_voice = voice;
	}

	public String getFacsimile() {
		return m_facsimile;
	}

	public void setFacsimile(String facsimile) {
		m_facsimile = facsimile;
	}
}
