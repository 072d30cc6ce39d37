CREATE TABLE IF NOT EXISTS upload_file (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	source_id BIGINT,
	intra_id BIGINT,
	local_url TEXT,
	custom_name TEXT,
	file_type TEXT,
	net_access_url TEXT,
	mapping_url TEXT,
	cover_img TEXT,
	img_id BIGINT,
	all_time TEXT,
	u_id BIGINT,
	md5 TEXT,
	temple_url TEXT
);
