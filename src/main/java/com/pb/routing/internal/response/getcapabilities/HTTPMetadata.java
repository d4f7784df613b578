package com.pb.routing.internal.response.getcapabilities;

/**
 * The URL of an operation for each HTTP method it supports; a method it does not support has no
 * URL. Built with HTTPMetadataBuilder.
 */
public final class HTTPMetadata {

	private final String m_get;
	private final String m_post;
	private final String m_delete;

	private HTTPMetadata(HTTPMetadataBuilder builder) {
		m_get = builder.m_get;
		m_post = builder.m_post;
		m_delete = builder.m_delete;
	}

	public String getGET() {
		return m_get;
	}

	public String getPOST() {
		return m_post;
	}

	public String getDELETE() {
		return m_delete;
	}

	/**
	 * Collects the URL of each supported method; the setters return the builder so they chain.
	 */
	public static final class HTTPMetadataBuilder {

		private String m_get;
		private String m_post;
		private String m_delete;

		public HTTPMetadataBuilder setGET(String url) {
			m_get = url;
			return this;
		}

		public HTTPMetadataBuilder setPOST(String url) {
			m_post = url;
			return this;
		}

		public HTTPMetadataBuilder setDELETE(String url) {
			m_delete = url;
			return this;
		}

		public HTTPMetadata build() {
			return new HTTPMetadata(this);
		}
	}
}
